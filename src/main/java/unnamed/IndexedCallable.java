package unnamed;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {
    public final int kind;
    public final Object a;
    public final Object b;

    public IndexedCallable(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    // kind 8 asks the FetchClient in a to look up the FetchRequest in b
    @Override
    public Object call() throws Exception {
        return ((FetchClient) this.a).lookup((FetchRequest) this.b);
    }
}
