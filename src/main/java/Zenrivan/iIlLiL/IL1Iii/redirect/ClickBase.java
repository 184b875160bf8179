package Zenrivan.iIlLiL.IL1Iii.redirect;

/**
 * Empty base type; subclasses inherit no state or behaviour.
 */
public class ClickBase {
}
