package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.EventLoop;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.ThreadLocalEventLoop;

public final class BlockingBuilders {
public static Object runBlocking$default(CoroutineContext coroutineContext, Function2 coroutineBlock, int i, Object obj) throws InterruptedException {
    // Bit 0 of the mask marks an omitted context, which then becomes the empty context.
    if ((i & 1) != 0) {
        coroutineContext = EmptyCoroutineContext.INSTANCE;
    }
    return runBlocking(coroutineContext, coroutineBlock);
}

// Runs the block on the current thread, reusing the context's event loop when it allows it.
public static final <T> T runBlocking(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> coroutineBlock) throws InterruptedException {
    Thread currentThread = Thread.currentThread();
    ContinuationInterceptor element = coroutineContext.get(ContinuationInterceptor.Key);
    EventLoop eventLoop;
    CoroutineContext c;
    // With no ContinuationInterceptor element, the thread's own event loop is added to the context,
    // so work is dispatched onto the loop this thread drives.
    if (element == null) {
        eventLoop = ThreadLocalEventLoop.INSTANCE.getEventLoop$kotlinx_coroutines_core();
        c = CoroutineContextKt.newCoroutineContext(GlobalScope.INSTANCE, coroutineContext.plus(eventLoop));
    } else {
        EventLoop eventLoop2 = element instanceof EventLoop ? (EventLoop) element : null;
        // A loop found in the context is driven here only if shouldBeProcessedFromContext allows
        // it; otherwise the thread's current loop (or none) is used and the context stays as given.
        if (eventLoop2 == null || !eventLoop2.shouldBeProcessedFromContext()) {
            eventLoop = ThreadLocalEventLoop.INSTANCE.currentOrNull$kotlinx_coroutines_core();
        } else {
            eventLoop = eventLoop2;
        }
        c = CoroutineContextKt.newCoroutineContext(GlobalScope.INSTANCE, coroutineContext);
    }
    BlockingCoroutine blockingCoroutine = new BlockingCoroutine<>(c, currentThread, eventLoop);
    blockingCoroutine.start(CoroutineStart.DEFAULT, blockingCoroutine, coroutineBlock);
    // Blocks the calling thread until the coroutine completes, then returns its result.
    return (T) blockingCoroutine.joinBlocking();
}
}
