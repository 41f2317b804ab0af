// Stand-in for CameraX's UseCaseGroup (not served on Maven Central): use cases bound together with their effects.
package androidx.camera.core

class UseCaseGroup private constructor(val useCases: List<UseCase>, val effects: List<CameraEffect>) {
    class Builder {
        private val useCases = mutableListOf<UseCase>()
        private val effects = mutableListOf<CameraEffect>()

        fun addUseCase(useCase: UseCase): Builder = apply { useCases += useCase }

        fun addEffect(cameraEffect: CameraEffect): Builder = apply { effects += cameraEffect }

        fun build(): UseCaseGroup = UseCaseGroup(useCases.toList(), effects.toList())
    }
}
