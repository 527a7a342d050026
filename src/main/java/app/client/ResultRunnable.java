package app.client;

/** Passes a status code to its owner when run. */
public final class ResultRunnable implements Runnable {

  public final GoogleApiManager owner;
  public final int statusCode;

  public ResultRunnable(GoogleApiManager owner, int statusCode) {
    this.owner = owner;
    this.statusCode = statusCode;
  }

  @Override
  public final void run() {
    GoogleApiManager.handleStatusCode(owner, statusCode);
  }
}
