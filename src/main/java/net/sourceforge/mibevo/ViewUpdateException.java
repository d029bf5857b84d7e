/*
 * Unchecked exception with no message or cause, identified only by type.
 */
package net.sourceforge.mibevo;

public class ViewUpdateException extends RuntimeException {

  public ViewUpdateException() {}
}
