/*
 * Unchecked exception carrying no message or cause, only its type.
 */
package net.sourceforge.mibevo;

public class UrlSetException extends RuntimeException {

  public UrlSetException() {}
}
