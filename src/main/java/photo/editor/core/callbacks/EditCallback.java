package photo.editor.core.callbacks;

/**
 * Marks the editing screen. It declares no members, because no caller reaches the editor through
 * this type.
 */
public interface EditCallback {
}
