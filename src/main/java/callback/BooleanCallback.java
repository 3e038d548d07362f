package callback;

/** A mapping from one value to another that the Rx mappers take. */
public interface BooleanCallback {
    Object invoke(Object value);
}
