package app.log;

public class ModelFactory {
}
