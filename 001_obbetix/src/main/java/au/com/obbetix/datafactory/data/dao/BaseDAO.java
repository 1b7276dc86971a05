package au.com.obbetix.datafactory.data.dao;

/**
 * A cursor over the rows of one table.
 */
public interface BaseDAO {

	boolean next() throws Exception;

	void close();
}
