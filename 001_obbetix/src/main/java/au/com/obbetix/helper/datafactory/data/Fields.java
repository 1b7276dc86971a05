package au.com.obbetix.helper.datafactory.data;

/**
 * Field constants shared by the franchises; the fap Fields adds its own.
 */
public class Fields {
}
