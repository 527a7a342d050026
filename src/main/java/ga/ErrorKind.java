package ga;

public enum ErrorKind {
    PRIMARY, SECONDARY, TERTIARY, FALLBACK
}
