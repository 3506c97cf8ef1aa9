package app.log;

public class JsonSerializer {
}
