/*
 * Unchecked exception carrying no message or cause, only its type.
 */
package net.sourceforge.mibevo;

public class RemoteRuntimeException extends RuntimeException {

  public RemoteRuntimeException() {}
}
