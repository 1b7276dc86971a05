package au.com.obbetix.fap.datafactory.data;

/**
 * Fields constant values
 * 
 */

public class Fields extends au.com.obbetix.helper.datafactory.data.Fields {
	//Add FAP specific fields here
	
}
