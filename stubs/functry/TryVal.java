/*
 * Stand-in for the functry library, which no registry here serves: only the members that this
 * project calls, written from its callers.
 */
package functry;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The outcome of a try: a value, or the exception that a step threw. A failure passes through
 * map and consume unchanged.
 */
public final class TryVal<T> {

  private final T value;
  private final Exception failure;

  TryVal(T value, Exception failure) {
    this.value = value;
    this.failure = failure;
  }

  public <R> TryVal<R> map(Try.ThrowingFunction<? super T, ? extends R> function) {
    return isSuccess() ? Try.of(() -> function.apply(value)) : new TryVal<>(null, failure);
  }

  public TryVal<Void> consume(Try.ThrowingConsumer<? super T> consumer) {
    return map(val -> {
      consumer.accept(val);
      return null;
    });
  }

  /**
   * On a failure runs the action, and the result succeeds or fails by that run alone; a success
   * is returned as it is.
   */
  public TryVal<T> recoverTry(Try.ThrowingRunnable action) {
    return isSuccess() ? this : Try.of(() -> {
      action.run();
      return null;
    });
  }

  /**
   * Hands a failure's exception to the consumer; returns this try either way.
   */
  public TryVal<T> peekFailure(Consumer<? super Exception> consumer) {
    if (!isSuccess()) {
      consumer.accept(failure);
    }
    return this;
  }

  /**
   * Throws what the translation makes of a failure's exception; does nothing on a success.
   */
  public <X extends Throwable> void translate(Function<? super Exception, X> translation) throws X {
    if (!isSuccess()) {
      throw translation.apply(failure);
    }
  }

  public boolean isSuccess() {
    return failure == null;
  }

  /**
   * @throws IllegalStateException on a failure, with its exception as the cause
   */
  public T get() {
    if (!isSuccess()) {
      throw new IllegalStateException("get() on a failed try", failure);
    }
    return value;
  }

  public T orElse(T other) {
    return isSuccess() ? value : other;
  }
}
