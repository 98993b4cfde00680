package gateway;

/**
 * One gateway operation of the stand-in: returns the {@code data} payload of the reply, or throws {@link Fail}.
 */
public interface Op {
    Object handle(Call call) throws Fail;
}
