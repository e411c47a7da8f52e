package live.dots.utils.helpers;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import live.dots.local.LocalStorageService;

/**
 * Written in Java so that Kotlin callers can read the pair both as {@code currencyPair} and as
 * {@code getCurrencyPair()}.
 */
public class CurrencyHelper {

    private final LocalStorageService localStorageService;

    @Inject
    public CurrencyHelper(LocalStorageService localStorageService) {
        this.localStorageService = localStorageService;
    }

    /**
     * The texts shown before and after an amount: the stored currency follows the amount after a
     * space. Both are empty while no currency is stored.
     */
    public Pair<String, String> getCurrencyPair() {
        String currency;
        try {
            currency = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> localStorageService.getCurrency(continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (currency.isEmpty()) {
            return new Pair<>("", "");
        }
        return new Pair<>("", " " + currency);
    }
}
