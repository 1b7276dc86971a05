package au.com.obbetix.datafactory.smart.builder;

/**
 * Replaces the strings of a fetched record by pooled instances, so that many records share them.
 */
public interface IStringPoolContainer<T> {

	void internStrings(T record);
}
