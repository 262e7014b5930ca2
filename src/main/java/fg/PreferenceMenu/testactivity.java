package fg.PreferenceMenu;

/**
 * The PreferenceMenu library's own static module. Every module holds a field of this type; nothing
 * reads it, so the class is empty.
 */
public class testactivity {
}
