package app.rx;

public interface FusedSubscription extends FusionQueue, at0.b_2 {
}
