package h4;

public enum ItemKind {
    FIRST, SECOND, THIRD
}
