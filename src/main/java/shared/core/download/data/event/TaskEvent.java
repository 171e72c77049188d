package shared.core.download.data.event;

/**
 * Tells a page that the download tasks changed, so that it shows its download mark again.
 */
public class TaskEvent {
}
