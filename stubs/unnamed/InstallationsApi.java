// Stand-in for the push-messaging backend's installations API.
package unnamed;

public interface InstallationsApi {}
