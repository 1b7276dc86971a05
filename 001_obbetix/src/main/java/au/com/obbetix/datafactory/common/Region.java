package au.com.obbetix.datafactory.common;

/**
 * The regions a smart build can be limited to. The FAP builders use none.
 */
public enum Region {
}
