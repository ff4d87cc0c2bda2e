package seldanor;

public class BoundValue {

    private final int index;
    private final ElementHandler2 target;

    protected BoundValue(int index, ElementHandler2 target) {
        this.index = index;
        this.target = target;
    }

    protected int getIndex() {
        return index;
    }

    protected ElementHandler2 getTarget() {
        return target;
    }
}
