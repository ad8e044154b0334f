/*
 * A signal source. When disabled, it returns an already-completed null future. When enabled, it
 * applies EmptyTransform.INSTANCE to an immediate null future on clock, bounds that with a timeout
 * in milliseconds from SignalFlags on scheduler, and routes any Exception to SignalErrorHandler,
 * also on clock.
 */
package app.core;

import app.tasks.FutureUtils;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledRetryTask implements SignalSource {

  public final SignalConfig config;
  public final boolean enabled;
  public final TaskExecutor clock;
  public final ScheduledExecutorService scheduler;

  public ScheduledRetryTask(
      SignalConfig config,
      boolean enabled,
      TaskExecutor clock,
      ScheduledExecutorService scheduler) {
    this.config = config;
    this.enabled = enabled;
    this.clock = clock;
    this.scheduler = scheduler;
  }

  @Override
  public int getPriority() {
    // A fixed priority, independent of configuration and of enabled.
    return 50;
  }

  @Override
  public PendingResult run() {
    if (!enabled) {
      return FutureUtils.immediateFuture(null);
    }

    PendingResult scheduledTask =
        FutureUtils.transform(
          FutureUtils.immediateFuture(null),
          EmptyTransform.INSTANCE,
          clock
        );

    // The timeout flag is read on every call, so a changed value applies from the next run.
    return FutureUtils.catching(
        FutureUtils.withTimeout(
          scheduledTask,
          (Long) SignalFlags.timeoutMillis.value(),
          TimeUnit.MILLISECONDS,
          scheduler
        ),
        Exception.class,
        new SignalErrorHandler(this),
        clock
    );
  }
}
