package wind.android.f9.viewmodel.fund;

/**
 * The message that the fund session posts when it changes; a receiver (the home hot-funds card)
 * only takes it as the cue to check its settings again.
 */
public class FundSessionModel {
}
