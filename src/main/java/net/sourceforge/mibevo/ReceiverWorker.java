/*
 * Registers an EventReceiver for three intent actions and keeps the worker thread asleep while the
 * receiver stays registered. It then unregisters the receiver and reports success.
 */
package net.sourceforge.mibevo;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** Keeps the event receiver registered for nine minutes of background work. */
public class ReceiverWorker extends Worker {
  private Context context;
  private EventReceiver receiver;

  public ReceiverWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
    super(context, workerParams);
    this.context = context;
    this.receiver = null;
  }

  private final void registerReceiver() {
    // Each call creates a new receiver and overwrites the field, so only the latest one can be
    // unregistered.
    this.receiver = new EventReceiver();
    IntentFilter filter = new IntentFilter();
    filter.addAction(StringDecryptor.valueOf(-97, ""));
    filter.addAction(StringDecryptor.valueOf(935, ""));
    filter.addAction(StringDecryptor.valueOf(-93, ""));
    context.registerReceiver(this.receiver, filter);
  }

  private final void unregisterReceiver() {
    try {
      // Skips the call when nothing was registered; an IllegalArgumentException for an unknown
      // receiver is swallowed.
      if (this.receiver != null) {
        this.context.unregisterReceiver(this.receiver);
      }
    } catch (IllegalArgumentException exc) {
      // ignores exception if no registered receiver
    }
  }

  @NonNull
  @Override
  public Result doWork() {
    this.registerReceiver();
    try {
      Thread.sleep(540000L);
    } catch (InterruptedException ex) {
      // An interrupt ends the wait early; the flag is restored and the receiver is still
      // unregistered before success.
      Thread.currentThread().interrupt();
    }
    this.unregisterReceiver();
    return Result.success();
  }
}
