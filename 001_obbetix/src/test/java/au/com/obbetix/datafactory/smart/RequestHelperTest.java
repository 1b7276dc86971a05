/*
 * Tests two RequestHelper rules. A builder context that returns no factory resolves a smartstore
 * source to the unsuffixed store URL, and resolveURL refuses a null source name by throwing
 * IllegalArgumentException.
 */
package au.com.obbetix.datafactory.smart;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;

import org.junit.Test;

public class RequestHelperTest {

	/**
	 * runBuildDbProcess gives its builders a context without a factory: its stores have no suffix.
	 */
	@Test
	public void withoutFactoryTheStoreHasNoSuffix() throws Exception {
		BuilderContext noFactory = new BuilderContext() {
			@Override
			public IBuildersFactory getBuilderFactory() {
				return null;
			}
		};
		// With no factory there is no suffix, so the result must equal the URL configured under
		// the bare "smartstore" key; SmartBuildTest's FAP context gets smartstore-FAP instead.
		assertEquals(ApplicationPropertiesReader.getStoreUrl("smartstore"),
				RequestHelper.resolveUrlBySourceType("sectionhierarchy", RepositoryType.SMARTSTORE, noFactory));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aMissingSourceNameIsRejected() throws Exception {
		RequestHelper.resolveURL(null, null);
	}
}
