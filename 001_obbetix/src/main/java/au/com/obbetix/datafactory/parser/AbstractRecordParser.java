package au.com.obbetix.datafactory.parser;

import au.com.obbetix.datafactory.builder.IBuilder;
import au.com.obbetix.datafactory.common.RecordIdGenerator;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;

/**
 * Base of every parser. One parser serves one source file; the factory attaches the builder that
 * stores its records and the repository they go to.
 */
public abstract class AbstractRecordParser implements IRecordParser {

	protected MetaData metaData;

	protected String parentDirectoryName;

	protected SourceProcessMonitor sourceProcessMonitor;

	protected RepositoryType repositoryType;

	private IBuilder storageBuilder;

	public AbstractRecordParser(MetaData metaData, String parentDirectoryName, SourceProcessMonitor sourceProcessMonitor) {
		this.metaData = metaData;
		this.parentDirectoryName = parentDirectoryName;
		this.sourceProcessMonitor = sourceProcessMonitor;
	}

	/**
	 * A new unique id per record.
	 */
	protected String generateId() {
		return RecordIdGenerator.nextId();
	}

	public IBuilder getStorageBuilder() {
		return storageBuilder;
	}

	public void setStorageBuilder(IBuilder storageBuilder) {
		this.storageBuilder = storageBuilder;
	}

	public void setRepositoryType(RepositoryType repositoryType) {
		this.repositoryType = repositoryType;
	}
}
