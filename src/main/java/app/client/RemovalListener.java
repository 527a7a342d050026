/*
 * Abstract callback with a single hook, onPackageRemoved, for subclasses to implement.
 */
package app.client;

public abstract class RemovalListener {

  public RemovalListener() {
  }

  public abstract void onPackageRemoved();
}
