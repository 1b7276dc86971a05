package au.com.obbetix.datafactory.data;

import java.util.ArrayList;

/**
 * A record that carries further records made from the same input row. The builder stores each of
 * them as well as the record itself.
 */
public interface IMultiDataRecord extends IDataRecord {

	ArrayList<IDataRecord> getMultiRecords();
}
