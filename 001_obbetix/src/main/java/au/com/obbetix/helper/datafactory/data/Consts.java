package au.com.obbetix.helper.datafactory.data;

/**
 * Configuration keys and storage URL suffixes shared by the franchises; the fap Constants adds its own.
 */
public class Consts {
}
