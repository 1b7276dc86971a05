package au.com.obbetix.datafactory.dataimport;

/**
 * How a smart build treats what its store already holds.
 */
public enum Mode {
	UPDATE
}
