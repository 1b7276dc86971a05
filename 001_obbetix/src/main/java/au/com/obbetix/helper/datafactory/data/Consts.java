package au.com.obbetix.helper.datafactory.data;

/**
 * Base of the franchise Constants (configuration keys, storage URL suffixes); it holds none itself.
 */
public class Consts {
}
