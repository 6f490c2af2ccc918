/*
 * Immutable holder of four Integers with value equality; toString labels them a to d rather than
 * by field name.
 */
package app.player;

public final class Quadruple {
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final Integer fourth;

    public Quadruple(Integer first, Integer second, Integer third, Integer fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Quadruple) {
                Quadruple others = (Quadruple) other;
                // Each field of this object is dereferenced, so all four must be non-null; a null
                // field on the other object just makes the result false.
                if (!this.first.equals(others.first)) {
                    return false;
                }
                if (!this.second.equals(others.second)) {
                    return false;
                }
                if (!this.third.equals(others.third)) {
                    return false;
                }
                return this.fourth.equals(others.fourth);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode also dereferences all four fields. Integer hashes are the values themselves,
        // combined with multiplier 31 in field order, which matches equals.
        int result = this.first.hashCode() * 31;
        result = (this.second.hashCode() + result) * 31;
        result = (this.third.hashCode() + result) * 31;
        return this.fourth.hashCode() + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Quadruple(a=");
        sb.append(this.first);
        sb.append(", b=");
        sb.append(this.second);
        sb.append(", c=");
        sb.append(this.third);
        sb.append(", d=");
        sb.append(this.fourth);
        sb.append(")");
        return sb.toString();
    }
}
