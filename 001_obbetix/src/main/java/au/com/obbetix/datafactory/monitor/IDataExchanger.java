package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;

/**
 * Shared objects handed from the poster or runner down to parsers and builders.
 */
public interface IDataExchanger {

	IBuildersFactory getBuildersFactory();
}
