/*
 * Sends three bare TestRecord documents to the infostore store and checks that they show only
 * after a commit and that a delete query keeps documents failing any of its clauses.
 */
package au.com.obbetix.datafactory.sender;

import static au.com.obbetix.datafactory.TestFactory.count;
import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.SolrTestBase;
import au.com.obbetix.datafactory.TestFactory.TestRecord;
import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;

import org.junit.Test;

public class SenderFactoryTest extends SolrTestBase {

	/**
	 * Only the document type and code are set; the name stays null.
	 */
	private static void send(String url, String documentType, String code) throws Exception {
		TestRecord record = new TestRecord();
		record.setMetaDocumentType(documentType);
		record.code = code;
		SenderFactory.send(url, SenderFactory.toDocument(record));
	}

	/**
	 * Sent documents are searchable after the commit, and a delete query removes only the documents
	 * that match all its clauses.
	 */
	@Test
	public void addsCommitsAndDeletesByQueryMatchingEveryClause() throws Exception {
		String url = ApplicationPropertiesReader.getStoreUrl("infostore");
		send(url, "T", "A");
		send(url, "T", "B");
		send(url, "U", "A");
		// Nothing is searchable until the commit below.
		assertEquals(0, count(url, "*:*"));
		SenderFactory.commit(url);
		assertEquals(3, count(url, "*:*"));
		assertEquals(1, count(url, "meta_documenttype:T Code:B"));

		SenderFactory.deleteByQuery(url, "meta_documenttype:T Code:A");
		// UA shares the code A but has type U, so it survives: a document must match both clauses
		// to be deleted.
		assertEquals(0, count(url, "id:TA"));
		assertEquals(2, count(url, "id:(TB OR UA)"));
	}
}
