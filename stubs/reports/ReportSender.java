// Stand-in for Crashlytics' ReportQueue: the transport its reports go through.
package reports;

import transport.TransportHandle;

public final class ReportSender {
    public final TransportHandle transport;

    public ReportSender(TransportHandle transport) {
        this.transport = transport;
    }
}
