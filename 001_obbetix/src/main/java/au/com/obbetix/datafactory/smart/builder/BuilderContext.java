package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;

/**
 * What a builder run shares with the retrievals: the factory that names its stores.
 */
public interface BuilderContext {

	/**
	 * The factory of the run, or null when none was given.
	 */
	IBuildersFactory getBuilderFactory();
}
