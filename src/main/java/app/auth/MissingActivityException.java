package app.auth;

/**
 * A verification token needed the web flow, but no activity was given to start it in.
 */
public class MissingActivityException extends Exception {
}
