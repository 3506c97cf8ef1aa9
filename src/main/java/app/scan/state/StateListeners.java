package app.scan.state;

public class StateListeners {
}
