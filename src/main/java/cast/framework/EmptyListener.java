package cast.framework;

/**
 * This class overrides nothing, so every Listener method it inherits must have a default body.
 */
public final class EmptyListener implements CastTypes.Listener {
}
