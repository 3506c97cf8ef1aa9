package cleaner.residual.network;

public class SignRequest {
}
