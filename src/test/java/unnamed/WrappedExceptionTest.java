package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class WrappedExceptionTest {

    @Test
    void rewrappingAppendsTheDetailToTheSameException() {
        IllegalStateException cause = new IllegalStateException();
        WrappedException first = Cp1252Codec.wrapException(cause, "ab.c()");
        // Wrapping an exception that is already wrapped returns that same object, adds the detail
        // after a space and keeps the first cause.
        WrappedException second = Cp1252Codec.wrapException(first, "de.f()");
        assertSame(first, second);
        assertSame(cause, second.getCause());
        assertEquals("ab.c() de.f()", second.getMessage());
    }
}
