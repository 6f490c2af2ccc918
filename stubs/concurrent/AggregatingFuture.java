// Stand-in for Guava's package-private AggregateFuture: completes with every input's value once all are done.
package concurrent;

import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class AggregatingFuture extends AbstractFuture<List<Object>> {
    public ImmutableCollection<? extends Future<?>> inputs;
    private final AtomicInteger remaining;

    public AggregatingFuture(ImmutableCollection<? extends Future<?>> inputs) {
        this.inputs = inputs;
        remaining = new AtomicInteger(inputs.size());
    }

    public void handleFailure(Throwable error) {
        setException(error);
    }

    /** Counts one input down; the last one collects the values, from the given futures when there are some. */
    public void countDownAndFinish(ImmutableCollection<?> futures) {
        if (remaining.decrementAndGet() > 0 || isDone()) return;
        Iterable<?> all = futures != null ? futures : inputs;
        List<Object> values = new ArrayList<>();
        try {
            for (Object future : all) values.add(Futures.getDone((Future<?>) future));
        } catch (ExecutionException e) {
            setException(e.getCause());
            return;
        }
        set(values);
    }
}
