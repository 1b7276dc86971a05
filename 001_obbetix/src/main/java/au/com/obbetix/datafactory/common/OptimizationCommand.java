package au.com.obbetix.datafactory.common;

/**
 * Whether the destination stores are optimized after all configs of a factory are built.
 */
public enum OptimizationCommand {
	OPTIMIZE_AFTER_JOB_COMPLETED, OPTIMIZE_SKIP
}
