package au.com.obbetix.helper.datafactory.data;

/**
 * Base of the franchise Fields constants; it holds none itself.
 */
public class Fields {
}
