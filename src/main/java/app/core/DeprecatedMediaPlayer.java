/*
 * Wraps a PlayerCore behind a Gate. The constructor builds the core and opens the gate in a
 * finally block. Every overridden method calls lock.await() before touching delegate, so no
 * forwarded call reaches the core before the constructor has opened the gate. getCurrentPosition,
 * prepare and release also call checkThread on the core before using it.
 */
package app.core;

@Deprecated
public final class DeprecatedMediaPlayer extends BasePlayer {

  public final Gate lock;
  public final PlayerCore delegate;

  public DeprecatedMediaPlayer(PlayerConfig source) {
    lock = new Gate();
    try {
      // Hands this not-yet-finished wrapper to PlayerCore as an argument while the wrapper is
      // still being constructed.
      delegate = new PlayerCore(source, DeprecatedMediaPlayer.this);
    } finally {
      // Runs in finally so the gate is opened even when the PlayerCore constructor throws; the
      // exception still propagates out of this constructor.
      lock.open();
    }
  }

  @Override
  public MediaTimeline getTimeline() {
    lock.await();
    return delegate.getTimeline();
  }

  @Override
  public PlaybackSettings getPlaybackSettings() {
    lock.await();
    return delegate.getPlaybackSettings();
  }

  /**
   * Reads playbackInfo.positionUs straight from the core after checkThread and converts it with
   * TimeUtil.toMillis, rather than calling a getter on the core.
   */
  @Override
  public long getCurrentPosition() {
    lock.await();
    PlayerCore core = delegate;
    core.checkThread();
    return TimeUtil.toMillis(core.playbackInfo.positionUs);
  }

  @Override
  public int getMode() {
    lock.await();
    return delegate.getMode();
  }

  @Override
  public int getState() {
    lock.await();
    return delegate.getState();
  }

  /**
   * prepare and release both call checkThread on the core before forwarding.
   */
  @Override
  public void prepare() {
    lock.await();
    delegate.checkThread();
    delegate.prepare();
  }

  @Override
  public boolean isBusy() {
    lock.await();
    return delegate.isBusy();
  }

  @Override
  public long getContentTime() {
    lock.await();
    return delegate.getContentTime();
  }

  @Override
  public void release() {
    lock.await();
    delegate.checkThread();
    delegate.release();
  }

  @Override
  public int getItemIndex() {
    lock.await();
    return delegate.getItemIndex();
  }

  @Override
  public boolean isActive() {
    lock.await();
    return delegate.isActive();
  }

  @Override
  public int getPeriodIndex() {
    lock.await();
    return delegate.getPeriodIndex();
  }

  @Override
  public long getBufferedTime() {
    lock.await();
    return delegate.getBufferedTime();
  }

  @Override
  public int getIndexInGroup() {
    lock.await();
    return delegate.getIndexInGroup();
  }

  @Override
  public int getGroupIndex() {
    lock.await();
    return delegate.getGroupIndex();
  }
}
