package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public final class BlockingBuilders {
public static Object runBlocking$default(CoroutineContext coroutineContext, CoroutineBlock coroutineBlock, int i, Object obj) throws InterruptedException {
    // Bit 0 of the mask marks an omitted context, which then becomes the empty context.
    if ((i & 1) != 0) {
        coroutineContext = EmptyCoroutineContext.INSTANCE;
    }
    return BlockingRunner.runBlocking(coroutineContext, coroutineBlock);
}

// Runs the block on the current thread, reusing the context's event loop when it allows it.
public static final <T> T runBlocking(CoroutineContext coroutineContext, CoroutineBlock<? super ContinuationDelegate, ? super Continuation<? super T>, ? extends Object> coroutineBlock) throws InterruptedException {
    Thread currentThread = Thread.currentThread();
    ContextKey2 element = coroutineContext.get(ContextKey2.KEY);
    EventLoop eventLoop;
    CoroutineContext c;
    // With no ContextKey2 element, the loop from obtainLoop is added to the context, so work is
    // dispatched onto the loop this thread drives.
    if (element == null) {
        eventLoop = EventLoopHolder.INSTANCE.obtainLoop();
        c = ContextBuilder.newContext(DefaultScope.INSTANCE, coroutineContext.plus(eventLoop));
    } else {
        EventLoop eventLoop2 = element instanceof EventLoop ? (EventLoop) element : null;
        // A loop found in the context is driven here only if isReusable allows it; otherwise
        // currentLoop is used and the context stays as given.
        if (eventLoop2 == null || !eventLoop2.isReusable()) {
            eventLoop = EventLoopHolder.INSTANCE.currentLoop();
        } else {
            eventLoop = eventLoop2;
        }
        c = ContextBuilder.newContext(DefaultScope.INSTANCE, coroutineContext);
    }
    BlockingCoroutine blockingCoroutine = new BlockingCoroutine<>(c, currentThread, eventLoop);
    blockingCoroutine.start(CoroutineStart.DEFAULT, blockingCoroutine, coroutineBlock);
    // Blocks the calling thread until the coroutine completes, then returns its result.
    return (T) blockingCoroutine.joinBlocking();
}
}
