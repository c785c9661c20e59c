/*
 * Stand-in for the functry library, which no registry here serves: only the members that this
 * project calls, written from its callers.
 */
package functry;

/**
 * Starts a try and names the steps that it takes, each of which may throw.
 */
public final class Try {

  private Try() {
  }

  /**
   * Runs the supplier at once: its result makes a success, what it throws a failure.
   */
  public static <T> TryVal<T> of(ThrowingSupplier<T> supplier) {
    try {
      return new TryVal<>(supplier.get(), null);
    } catch (Exception exc) {
      return new TryVal<>(null, exc);
    }
  }

  public interface ThrowingSupplier<T> {
    T get() throws Exception;
  }

  public interface ThrowingFunction<T, R> {
    R apply(T value) throws Exception;
  }

  public interface ThrowingConsumer<T> {
    void accept(T value) throws Exception;
  }

  public interface ThrowingRunnable {
    void run() throws Exception;
  }
}
