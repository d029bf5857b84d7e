/*
 * Unchecked exception with no message or cause, identified only by type.
 */
package net.sourceforge.mibevo;

public class CommandException extends RuntimeException {

  public CommandException() {}
}
