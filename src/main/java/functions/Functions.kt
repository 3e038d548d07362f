package functions

// The shrinker's name of RxJava's mapping function.
typealias MapFunction<T, R> = io.reactivex.functions.Function<T, R>
